/*
 * Holds the name and age parsed by TestCommand, plus a back-reference to that command.
 */
package com.solvonia.frame.jpush.impl;

public class TestBean {
	public String name;
	public int age;
	final TestCommand command;

	public TestBean(TestCommand command) {
		this.command = command;
	}
}
