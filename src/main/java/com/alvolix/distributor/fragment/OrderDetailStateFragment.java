/*
 * Declares an empty class with no members or behavior.
 */
package com.alvolix.distributor.fragment;

public class OrderDetailStateFragment {
}
