/*
 * Declares an empty class with no fields or methods.
 */
package com.dratavia.battletools.packet;

public class ClientPayloadHandler {
}
