package com.evvera.dialogs;

/**
 * Callbacks for the ConfirmationDialog buttons. The dialog stays open unless the implementer
 * closes it.
 */
public interface MyConfirmationOnClickListener {
		//interface for firing events on confirmation dialog

		void onOKButtonClick();  //making it abstract methods so that the dialog already created can work on the events

		void onCancelButtonClick();

	}
