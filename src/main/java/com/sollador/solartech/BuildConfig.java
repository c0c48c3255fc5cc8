package com.sollador.solartech;

/** Build settings; the backend's base URLs point at this machine. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.sollador.solartech";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    /** The REST backend (in this build, the stand-in under stubs/). */
    public static final String BASE_URL = "http://127.0.0.1:8585/api/";
    /** The exam host. */
    public static final String EXAM_BASE_URL = "http://127.0.0.1:8585/exam/";
    /** Presigned media uploads are PUT to full URLs; this base only satisfies Retrofit. */
    public static final String UPLOAD_BASE_URL = "http://127.0.0.1:8585/upload/";
    /** Scheme and host of media and file addresses (images, audio, video, documents); paths follow. */
    public static final String MEDIA_URL = "http://127.0.0.1:8585";
}
