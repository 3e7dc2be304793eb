/*
 * Empty marker type with no data; only its class identifies it.
 */
package com.dorderex.eventbus;

public class EventJumpToGuesture {

}
