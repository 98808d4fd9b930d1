/*
 * Declares an empty package-private final class with no members.
 */
package com.zenrotor.huounion.sdk.user.database;

final class UnusedPlaceholder {}
