/* JNI side of com.obdetia.americanread.common.record.SimpleLame over Debian's libmp3lame
 * (libmp3lame-dev); built into libmp3lame.so by tools/build-native.sh. */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *glf = NULL;

JNIEXPORT void JNICALL Java_com_obdetia_americanread_common_record_SimpleLame_close(JNIEnv *env, jclass cls)
{
    if (glf != NULL) {
        lame_close(glf);
        glf = NULL;
    }
}

JNIEXPORT void JNICALL Java_com_obdetia_americanread_common_record_SimpleLame_init(JNIEnv *env, jclass cls,
        jint inSampleRate, jint outChannel, jint outSampleRate, jint outBitrate)
{
    Java_com_obdetia_americanread_common_record_SimpleLame_close(env, cls);
    glf = lame_init();
    lame_set_in_samplerate(glf, inSampleRate);
    lame_set_num_channels(glf, outChannel);
    lame_set_out_samplerate(glf, outSampleRate);
    lame_set_brate(glf, outBitrate);
    if (outChannel == 1)
        lame_set_mode(glf, MONO);
    lame_init_params(glf);
}

JNIEXPORT jint JNICALL Java_com_obdetia_americanread_common_record_SimpleLame_encode(JNIEnv *env, jclass cls,
        jshortArray bufferLeft, jshortArray bufferRight, jint samples, jbyteArray mp3buf)
{
    if (glf == NULL)
        return -1;
    jshort *left = (*env)->GetShortArrayElements(env, bufferLeft, NULL);
    jshort *right = bufferRight != NULL ? (*env)->GetShortArrayElements(env, bufferRight, NULL) : left;
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_buffer(glf, left, right, samples, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    if (bufferRight != NULL)
        (*env)->ReleaseShortArrayElements(env, bufferRight, right, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, bufferLeft, left, JNI_ABORT);
    return n;
}

JNIEXPORT jint JNICALL Java_com_obdetia_americanread_common_record_SimpleLame_flush(JNIEnv *env, jclass cls,
        jbyteArray mp3buf)
{
    if (glf == NULL)
        return -1;
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_flush(glf, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}
