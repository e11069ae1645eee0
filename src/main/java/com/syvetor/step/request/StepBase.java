/*
 * Declares an empty class with no fields or methods.
 */
package com.syvetor.step.request;

public class StepBase {
}
