package naga;

/**
 * Stand-in for the NIO library's socket observer (obfuscated name; no registry serves it): a()
 * connected, a(Exception) connection broken, a(byte[]) packet received, b() packets sent.
 */
public class n {
	public void a() {
	}

	public void a(Exception e) {
	}

	public void a(byte[] packet) {
	}

	public void b() {
	}
}
