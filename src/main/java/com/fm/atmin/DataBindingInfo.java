/*
 * Empty marker class with no fields or methods.
 */
package com.fm.atmin;

public class DataBindingInfo {
}
