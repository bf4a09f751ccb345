package naga;

import java.nio.ByteBuffer;

import naga.exception.ProtocolViolationException;

/**
 * Stand-in for the NIO library's packet reader (obfuscated name; no registry serves it): takes one
 * whole packet from the front of the bytes read so far, or answers null to wait for more.
 */
public interface j {
	byte[] a(ByteBuffer buffer) throws ProtocolViolationException;
}
