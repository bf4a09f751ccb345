/*
 * Pan, tilt, zoom and stop commands passed to sendCloudOrder.
 */
package com.ixralin.app.media.fragment;

//若需添加转动的方向，这里要添加枚举值
enum Cloud {

	up, down, left, right, leftUp, rightUp, leftDown, RightDown, zoomin, zoomout, stop

}
