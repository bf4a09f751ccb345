package naga;

/** Stand-in for the NIO library's exception observer (obfuscated name; no registry serves it): told of failures in observers. */
public interface b_2 {
	void a(Throwable t);
}
