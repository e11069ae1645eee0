/*
 * AdRequest subtype with no members of its own; AdWorker is built from it.
 */
package com.syvetor.basis.componentprovider.syh.bean;

public class AdParam extends AdRequest {
}
