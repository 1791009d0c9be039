package com.fentavio.tellalio.ui

import helpers.JsonUtils
import model.AppItem
import java.util.Comparator

public class AppOrderComparator<T : AppItem> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        JsonUtils.compareValues(o1.title, o2.title)
}
