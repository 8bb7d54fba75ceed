// Stand-in for Firebase Realtime Database's ValueEventListener: the callback that receives a node's
// snapshot from the DatabaseReference stand-in (on the main thread).
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
