package com.ixralin.app.entity;

import java.io.Serializable;

/**
 * A page handed to InfomationWebViewActivity under extar_data.
 */
public class DiscoverBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
