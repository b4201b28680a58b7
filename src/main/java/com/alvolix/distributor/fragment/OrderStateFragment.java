/*
 * Declares an empty class that has no fields, methods or supertype.
 */
package com.alvolix.distributor.fragment;

public class OrderStateFragment {

}
