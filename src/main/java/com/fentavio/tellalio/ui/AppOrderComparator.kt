/*
 * Sorts app items by appName in ascending natural order, using compareValues.
 */
package com.fentavio.tellalio.ui

import app.campaign.AppItem
import java.util.Comparator

public class AppOrderComparator<T : AppItem> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(o1.appName, o2.appName)
}
