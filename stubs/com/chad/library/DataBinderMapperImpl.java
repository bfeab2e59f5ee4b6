// Stand-in for BRVAH's data-binding mapper, missing from the served BRVAH jar: a mapper with no layouts.
package com.chad.library;

/** The data-binding mapper of a module that has no binding layouts, as the maker's module has. */
public class DataBinderMapperImpl extends com.yic3.verify.DataBinderMapperImpl {
}
