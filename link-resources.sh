#!/usr/bin/env bash
# Links the app's resources with those of its AARs (copied to target/aar by Maven) through Debian's aapt:
# R classes go to target/generated-sources/r, the linked resources to target/resources.ap_,
# and each AAR's classes into target/classes, since Maven puts no AAR on a class path.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p generated-sources/r classes
res=(-S ../src/main/res)
packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d classes
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 knows no <id name="x"/>, which aapt2's value files use.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
