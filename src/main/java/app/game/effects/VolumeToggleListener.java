/*
 * Toggles the game's sound on each click. It flips flagState.enabled, swaps the volume icon
 * between off and on, and mutes or unmutes the sound of every registered listener through
 * MainActivity. Each listener is cast to SoundTarget to read its soundId, so every registered
 * listener must be a SoundTarget.
 */
package app.game.effects;

import android.util.Log;
import android.view.View;

import app.game.SoundTarget;
import app.game.state.FlagState;

import java.util.ArrayList;

import com.talvitia.skyfighter.MainActivity;
import com.talvitia.skyfighter.R;

public class VolumeToggleListener implements View.OnClickListener {
    public final MainView host;

    public VolumeToggleListener(MainView mainView) {
        host = mainView;
    }

    @Override
    public void onClick(View v) {
        // The enabled flag alone decides which branch runs, and each branch sets the icon to match
        // the new state.
        if (host.flagState.enabled) {
            host.volumeIcon.setImageResource(R.mipmap.ic_volume_off_white_18dp);
            // The flag is cleared before muting, so code that checks it during the loop already
            // sees sound as off.
            host.flagState.enabled = false;
            for (FlagState.FlagStateListener l : (ArrayList<FlagState.FlagStateListener>) (ArrayList) host.flagState.listeners) {
                MainActivity.muteSound(((SoundTarget) l).soundId);
            }
            Log.d("TAG_MORGAN", "onClick: volume is not required");
        } else {
            Log.d("TAG_MORGAN", "onClick: volume is required");
            host.volumeIcon.setImageResource(R.mipmap.ic_volume_up_white_18dp);
            host.flagState.enabled = true;
            // Unmuting covers whatever listeners are registered at click time, including any added
            // while sound was off.
            for (FlagState.FlagStateListener l : (ArrayList<FlagState.FlagStateListener>) (ArrayList) host.flagState.listeners) {
                MainActivity.unmuteSound(((SoundTarget) l).soundId);
            }
        }
    }
}
