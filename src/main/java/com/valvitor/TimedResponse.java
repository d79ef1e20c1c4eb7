/*
 * Mutable holder pairing a JSON string with start and end times.
 */
package com.valvitor;

public class TimedResponse {
    public long startTime;
    public long endTime;
    public String json;
}
