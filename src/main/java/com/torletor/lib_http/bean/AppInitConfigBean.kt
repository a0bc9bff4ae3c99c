package com.torletor.lib_http.bean

/** The app/init configuration (api/app/init2). */
class AppInitConfigBean
