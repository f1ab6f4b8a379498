#!/usr/bin/env bash
# TEMPORARY, like pom.xml's exclude list: a screen (a *Fragment class under ui/) whose own file is
# still on that list gets, in the staged sources only, a placeholder class of the same name that
# shows an empty view, so that the code naming it (the bottom bar's callbacks, the navigation
# graph) compiles and runs. A screen's placeholder stops as soon as its file leaves the list.
set -euo pipefail
S=$1
cd src/main/java
find com/milatra/ultrapushups/ui -name '*Fragment.java' -o -name '*Fragment.kt' | while read -r f; do
  j=$S/${f%.*}.java
  if [ -e "$j" ] || [ -e "$S/${f%.*}.kt" ]; then continue; fi
  pkg=$(dirname "$f" | tr / .)
  cls=$(basename "${f%.*}")
  printf 'package %s;\n\n/** Build placeholder (build/placeholders.sh): %s does not compile yet. */\npublic class %s extends androidx.fragment.app.Fragment {\n    public %s() {\n        super(android.R.layout.simple_list_item_1);\n    }\n}\n' \
    "$pkg" "$cls" "$cls" "$cls" > "$j"
done
