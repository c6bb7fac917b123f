#!/usr/bin/env bash
# Starts the app under Robolectric with prosody and the stand-in server:
#   build/start.sh [screen] [data-dir] [steps] [-Dname=value ...]
# screen: empty for the launcher, an activity class name, or an ARouter path such as /affair/...
# data-dir: the stand-in server's data folder (one JSON file per path); default stubs/server/data.
# steps: what the user does, separated by ";": "click:TEXT" taps the view showing TEXT (an empty
#   field's hint, "@drawable/NAME" for a picture; or the view with that id; one further down a list
#   or scroll view is scrolled to, a wheel's item turned to), pressing it while it clicks (shown and
#   enabled views only, none under a dialog, a screen or a view over it); "click:ROW>TEXT" the one nearest the view showing ROW (in its row),
#   "longclick:TEXT" presses it long, "touch:X,Y" touches that point of the screen's picture (drawn
#   calendar days; the topmost window there), "share:MIME=PATH[,PATH...]" shares files from another
#   app (ACTION_SEND / SEND_MULTIPLE with EXTRA_STREAM), "type:ID=TEXT" focuses the field with that id and types
#   into it, "grant:PERMISSION" grants a runtime permission;
#   e.g. "click:同意;type:et_phone=13800000001;click:登录". A screen started for a result hands it
#   back to the screen that started it once it finishes, as Android does.
# Prints the visible texts; the picture of the screen (its window, with its dialogs and pop-ups over
# it) is saved as target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
stubs/prosody/start.sh >/dev/null
mvn -B -q test -Dtest=AppStarter -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.target="${1:-}" -Dstart.data="$(realpath -m "${2:-stubs/server/data}")" -Dstart.steps="${3:-}" "${@:4}" || true
cat target/start/texts.txt
echo "picture: target/start/screen.png"
