/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.jess.arms.di.module;

public  class NoBodyEntity {
}
