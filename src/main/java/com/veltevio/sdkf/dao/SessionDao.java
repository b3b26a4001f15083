/*
 * Storage contract for session records, typed with Object and a raw List.
 */
package com.veltevio.sdkf.dao;

import java.util.List;

public interface SessionDao {

	boolean insert(Object session);

	List queryAll();

	int delete(Object session);

	int deleteAll(List sessions);

	int count();
}
