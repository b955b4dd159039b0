package com.ixlelor.net;

import java.io.Serializable;

/**
 * Base of the parsed answers of the older request classes (RequestResult); a subclass declares the
 * fields of the response's data object it reads.
 */
public class ApiResponse implements Serializable {
}
