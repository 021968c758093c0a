/*
 * Wraps an already built CallFilter so its rule can be set in a chain. build returns that same
 * filter instance, not a copy.
 */
package com.valvavo.lx_library.call;

import com.valvavo.lx_library.call.rule.FilterRule;

public class CallFilterBuilder<T extends CallFilter> {

    private final T mCallFilter;

    public CallFilterBuilder(T callFilter) {

        mCallFilter = callFilter;
    }

    public static <C extends CallFilter> CallFilterBuilder newBuilder(C callFilter) {

        return new CallFilterBuilder<>(callFilter);
    }

    public CallFilter build() {

        return mCallFilter;
    }

    /**
     * The rule is set on the wrapped filter immediately, not when build is called.
     */
    public CallFilterBuilder setFilterRule(FilterRule filterRule) {

        mCallFilter.setFilterRule(filterRule);

        return this;
    }
}
