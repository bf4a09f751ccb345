/*
 * Adds nothing to MediaPlayFragment and inherits all its behaviour unchanged.
 */
package com.ixralin.app.media.fragment;

public class MediaPlayOnlineFragments extends MediaPlayFragment {
}
