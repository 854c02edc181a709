/*
 * Declares an empty class with no fields or methods.
 */
package com.github.welsalix.agendacalendarview.util;

public class ReservedHolder {
}
