#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied the
# project's AARs to <build>/aar-files. It
#   0. jetifies the pre-AndroidX jars in <build>/aar-files/jetify/ (android.support -> androidx)
#      into <build>/jetified/,
#   1. unpacks each AAR to <build>/aars/<groupId.artifactId-version>/ (once; everything again, with
#      <classes> wiped, when the set of AARs/jars changes),
#   2. extracts each AAR's classes.jar and libs/*.jar, and each jetified jar, into <classes>
#      (so javac and surefire see them; Maven itself puts no AAR on a class path),
#   3. runs Debian's aapt (v1): R.java for the app package and for every AAR package that has
#      resources (--extra-packages) into <build>/generated-sources/aapt (a file is replaced only when
#      its content changed), and the binary resource package <build>/aapt/resources.ap_ (resources,
#      compiled manifest, assets) that Robolectric loads (test_config.properties).
# Usage: android-prepare.sh <basedir> <build-dir> <classes-dir> <framework-res.apk> <java> <jetifier-classpath>
set -euo pipefail
base=$1; build=$2; classes=$3; fw=$4; java=$5; jetifier_cp=$6
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$fw" ]; then
  echo "aapt or $fw missing: run 'apt-get install -y aapt android-framework-res'" >&2
  exit 1
fi

# unzip if present, else the JDK's jar tool
extract() {  # extract <zip> <dest-dir> [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$zip" "$@" -d "$dest" || [ $? -eq 11 ]   # 11 = no matching entries
  else
    (cd "$dest" && jar xf "$zip" "$@")
  fi
}

shopt -s nullglob
# The input set changed (first build, a version bump, a library added or removed)? Then start over:
# nothing of this build is in <classes> yet (generate-sources runs before resources and javac).
list=$(cd "$build/aar-files" && ls -1 *.aar jetify/* 2>/dev/null || true)
if [ "$list" != "$(cat "$build/aars/.list" 2>/dev/null)" ]; then
  echo "library set changed: unpacking everything again"
  rm -rf "$build/aars" "$build/jetified" "$classes"
fi
mkdir -p "$build/aars" "$build/jetified" "$classes"

for aar in "$build"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)          # groupId.artifactId-version
  dir=$build/aars/$name
  [ -f "$dir/.unpacked" ] && continue
  rm -rf "$dir"
  extract "$aar" "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    extract "$jar" "$classes"
  done
  touch "$dir/.unpacked"
done

for jar in "$build"/aar-files/jetify/*; do
  out=$build/jetified/$(basename "$jar")
  [ -f "$out" ] && continue
  "$java" -cp "$jetifier_cp" "$base/tools/Jetify.java" "$jar" "$out.tmp"
  extract "$out.tmp" "$classes"
  mv "$out.tmp" "$out"
done
printf '%s' "$list" > "$build/aars/.list"
rm -rf "$classes/META-INF/versions" "$classes/module-info.class"

gen=$build/generated-sources/aapt
apk=$build/aapt/resources.ap_
tmp=$build/aapt/r-new
rm -rf "$tmp"; mkdir -p "$tmp" "$gen"

res_args=(-S "$base/src/main/res")      # first -S wins: app resources override libraries
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
pkgs=()
for dir in "$build"/aars/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

(set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$fw" \
  -J "$tmp" --extra-packages "$extra" \
  -F "$apk")

# Replace only the R.java files whose content changed, so javac's stale check does not
# recompile everything after every build.
(cd "$tmp" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$tmp/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f" "$gen/$f"; fi
done
(cd "$gen" && find . -name '*.java') | while read -r f; do
  [ -f "$tmp/$f" ] || rm -f "$gen/$f"
done
rm -rf "$tmp"
