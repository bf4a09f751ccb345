package naga.exception;

import java.io.IOException;

/** Stand-in for the NIO library's malformed-stream failure (no registry serves it). */
public class ProtocolViolationException extends IOException {
	public ProtocolViolationException(String message) {
		super(message);
	}
}
