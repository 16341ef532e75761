package com.pelveza;

/**
 * Empty marker class with no members.
 */
public class DataBindingInfo {
}
