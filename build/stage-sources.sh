#!/bin/bash
# Run in generate-sources: copies src/main/java into target/staged-src, leaving out the
# first-commit files listed in build/not-yet.txt (not yet in the build). javac and kotlinc
# both compile the staged copy, so the one list governs both.
set -euo pipefail
BASE=$1
SRC=$BASE/src/main/java DEST=$BASE/target/staged-src
rm -rf "$DEST"; mkdir -p "$DEST"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^#' "$BASE/build/not-yet.txt" | sed '/^$/d') \
  | tar -C "$SRC" -cf - -T - | tar -C "$DEST" -xf -
echo "stage-sources: $(find "$DEST" -type f | wc -l) files staged, $(grep -vc '^#' "$BASE/build/not-yet.txt") not yet in the build"
