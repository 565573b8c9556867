/*
 * Declares an empty public class with no fields, methods or superclass.
 */
package com.cyriria.wallpapers;

public class AdmobApplication {
}
