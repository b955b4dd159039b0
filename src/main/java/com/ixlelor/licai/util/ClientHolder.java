package com.ixlelor.licai.util;

public class ClientHolder {
	private static com.c.a.b_2 client = new com.c.a.b_2(com.c.a.m.a);

	public static com.c.a.b_2 getClient() {
		return client;
	}
}
