/*
 * Declares an empty public class with no fields or methods.
 */
package com.quanolio.app;

public class DataBindingTriggerClass {
}
