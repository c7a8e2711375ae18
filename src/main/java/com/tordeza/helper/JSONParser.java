/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.tordeza.helper;

public class JSONParser {
}
