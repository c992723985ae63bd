// Stand-in for Bukkit's Block: a block whose state is the sign written on it.
package org.bukkit.block;

public class Block {
	private final Sign state;

	public Block(Sign state) {
		this.state = state;
	}

	public Sign getState() {
		return state;
	}
}
