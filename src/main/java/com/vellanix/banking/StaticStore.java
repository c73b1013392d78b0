package com.vellanix.banking;

/** Another name of the global store {@link AppState}. */
public class StaticStore extends AppState {
}
