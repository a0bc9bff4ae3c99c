/*
 * Carries the generic List of GreetingUser type for Gson parsing.
 */
package com.torletor.module_chat.view.act;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.GreetingUser;

public final class UserListTypeToken extends TypeToken<List<? extends GreetingUser>> {}
