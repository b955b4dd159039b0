/*
 * Runnable that is given the owning CreateSnapService; its run method does nothing.
 */
package com.ixlelor.licai.share;

class CreateSnapTask implements Runnable{
	final CreateSnapService service;
	
	CreateSnapTask(CreateSnapService service){
		this.service = service;
	}
	
	@Override
	public void run() {
	}
}
