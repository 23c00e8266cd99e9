package com.util.text.format;

/**
 * Stand-in for the inlined string-length helper ToStringHelper sizes its buffer with (no public
 * name).
 */
public class EventNameBuilder {

    // length of String.valueOf(str) plus extra; "null" counts 4
    public static int lengthPlus(String str, int extra) {
        return String.valueOf(str).length() + extra;
    }
}
