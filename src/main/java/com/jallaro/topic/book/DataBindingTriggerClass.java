/*
 * Declares an empty public class with no fields or methods.
 */
package com.jallaro.topic.book;

public class DataBindingTriggerClass {
}
