/*
 * Empty public final class with no members or behaviour.
 */
package com.vellanix.banking;

public final class Reserved {}
