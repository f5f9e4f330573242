/*
 * Static getter and setter that read and write FollowUpCare's _id field directly.
 */
package br.com.ixtatra.ais.model;

public final class FollowUpCare_Helper {

	public static final Long get_id(final FollowUpCare table) {
		return table._id;
	}

	public static final void set_id(final FollowUpCare table, final Long _id) {
		table._id = _id;
	}
}
