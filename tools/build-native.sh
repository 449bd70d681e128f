#!/usr/bin/env bash
# Builds the JNI library of common.record.SimpleLame: <basedir>/src/main/jni/SimpleLame.c ->
# <build-dir>/native/libmp3lame.so, linked to Debian's LAME by its full soname (libmp3lame.so.0), so
# that System.loadLibrary("mp3lame") with -Djava.library.path=<build-dir>/native finds this wrapper.
# Needs gcc and libmp3lame-dev. Does nothing when the .so is newer than the .c.
# Usage: build-native.sh <basedir> <build-dir> <java-home>
set -euo pipefail
src=$1/src/main/jni/SimpleLame.c; out=$2/native/libmp3lame.so; jh=$3
[ -f "$out" ] && [ "$out" -nt "$src" ] && exit 0
if [ ! -f /usr/include/lame/lame.h ] || [ ! -f "$jh/include/jni.h" ]; then
  echo "lame.h or $jh/include/jni.h missing: run 'apt-get install -y gcc libmp3lame-dev' and use a JDK" >&2
  exit 1
fi
mkdir -p "$(dirname "$out")"
gcc -shared -fPIC -O2 -Wall -I"$jh/include" -I"$jh/include/linux" -o "$out" "$src" -Wl,-z,defs -l:libmp3lame.so.0
