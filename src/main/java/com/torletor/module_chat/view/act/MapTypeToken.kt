/*
 * Holds the full generic map type so Gson can deserialize into it.
 */
package com.torletor.module_chat.view.act

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String?, Any?>?>()
