package com.vellanix.banking;

/** Another name of the global store {@link AppState}. */
public class AppData extends AppState {
}
