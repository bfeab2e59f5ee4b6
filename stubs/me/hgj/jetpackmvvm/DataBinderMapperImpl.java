// Stand-in for the data-binding mapper of JetpackMvvm (library not served): a mapper with no layouts.
package me.hgj.jetpackmvvm;

/** The data-binding mapper of a module that has no binding layouts, as the maker's module has. */
public class DataBinderMapperImpl extends com.yic3.verify.DataBinderMapperImpl {
}
