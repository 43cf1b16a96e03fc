/*
 * A class with no fields or methods.
 */
package com.jalvanor.teacher.bean;

public class LoginTypeInfo {
}
