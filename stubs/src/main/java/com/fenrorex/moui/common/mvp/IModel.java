package com.fenrorex.moui.common.mvp;

/** Stand-in for the maker's moui library: marker of an MVP model. */
public interface IModel {
}
